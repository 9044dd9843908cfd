package com.norridex.cumulus.ejp.mergecategories.panels;

import com.norridex.common.utils.ui.swing.helper.BundleHelper;
import com.norridex.common.utils.ui.swing.wizards.WizardPanel;

/**
 * Base wizard panel providing the default button labels from the bundle.
 */
public abstract class DefaultWizardPanel extends WizardPanel {

    /**
     * The bundle helper of the panel
     */
    protected BundleHelper bundleHelper = BundleHelper.getInstance(getClass().getClassLoader());


    /**
     * Gets the next button label. This default impl return the String for the button bundle with defaults.next
     *
     * @return The next button label
     */
    public String getNextButtonLabel() {

        // bundleHelper is created with getClass(), so the class loader of the concrete subclass
        // decides which bundle supplies these keys.
        return bundleHelper.getStringFromBundle("defaults.next");
    }


    /**
     * Gets the previous button label. This default impl return the String for the button bundle with defaults.previous
     *
     * @return The previous button label
     */
    public String getPreviousButtonLabel() {
        return bundleHelper.getStringFromBundle("defaults.previous");
    }


    /**
     * Gets the cancel button label. This default impl return the String for the button bundle with defaults.cancel
     *
     * @return The cancel button label
     */
    public String getCancelButtonLabel() {
        // Subclasses may override these labels; MergeCategoriesPanel replaces the next label with
        // defaults.close.
        return bundleHelper.getStringFromBundle("defaults.cancel");
    }
}
