/*
 * Stand-in for the maker's shared library, which can't be had: holds the steps of a wizard.
 */
package com.norridex.common.utils.ui.swing.wizards;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Holds the panels in the order added, the data map they share and the panel shown.
 */
public class WizardManager {

    private final List<WizardPanel> panels = new ArrayList<WizardPanel>();

    private final Map<Object, Object> data = new HashMap<Object, Object>();

    private WizardDialog wizardDialog;

    private int current = -1;

    /**
     * Adds a panel after the others.
     *
     * @param panel the panel
     */
    public void add(WizardPanel panel) {
        panel.manager = this;
        panels.add(panel);
    }

    /**
     * Gets the dialog that shows this wizard.
     *
     * @return the dialog
     */
    public WizardDialog getWizardDialog() {
        return wizardDialog;
    }

    void setWizardDialog(WizardDialog wizardDialog) {
        this.wizardDialog = wizardDialog;
    }

    /**
     * Gets the action that hides and disposes the dialog.
     *
     * @return the action
     */
    public Action getDefaultCancelAction() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                wizardDialog.setVisible(false);
                wizardDialog.dispose();
            }
        };
    }

    /**
     * Reads the header, description and buttons of the panel shown again.
     */
    public void revalidate() {
        wizardDialog.update(panels.get(current));
    }

    /**
     * Shows a panel and enters it.
     */
    void enter(int index) {
        current = index;
        wizardDialog.showPanel(panels.get(index));
        panels.get(index).initData(this, data);
        revalidate();
    }

    void next(ActionEvent e) {
        WizardPanel panel = panels.get(current);
        Action action = panel.getNextAction();
        if(action != null) {
            action.actionPerformed(e);
        } else if(current + 1 < panels.size()) {
            panel.store(data);
            enter(current + 1);
        }
    }

    void previous() {
        enter(current - 1);
    }

    void cancel(ActionEvent e) {
        Action action = panels.get(current).getCancelAction();
        if(action != null) {
            action.actionPerformed(e);
        }
    }
}
