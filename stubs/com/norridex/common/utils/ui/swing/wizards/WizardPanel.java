/*
 * Stand-in for the maker's shared library, which can't be had: one step of a wizard.
 */
package com.norridex.common.utils.ui.swing.wizards;

import java.util.Map;

import javax.swing.Action;
import javax.swing.JPanel;

/**
 * One step of a wizard that a {@link WizardManager} holds.
 */
public abstract class WizardPanel extends JPanel {

    /**
     * The manager that holds this panel, set when it is added
     */
    WizardManager manager;

    /**
     * Called when the panel is entered, with the data that the panels share.
     */
    public abstract void initData(WizardManager wizardManager, Map data);

    /**
     * Called when Next leaves the panel without an action of its own, to store its part of the data.
     */
    public abstract void store(Map data);

    public abstract String getTitleHeader();

    public abstract String getTitleDescription();

    public abstract String getNextButtonLabel();

    public abstract String getPreviousButtonLabel();

    public abstract String getCancelButtonLabel();

    public boolean allowNext() {
        return true;
    }

    public boolean allowPrevious() {
        return true;
    }

    public boolean allowCancel() {
        return true;
    }

    /**
     * The action of Next; null enters the next panel.
     */
    public Action getNextAction() {
        return null;
    }

    /**
     * The action of Cancel; null means nothing happens. By default the manager's default cancel action.
     */
    public Action getCancelAction() {
        return manager.getDefaultCancelAction();
    }
}
