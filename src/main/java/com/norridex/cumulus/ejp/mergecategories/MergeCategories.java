/*
 * Opens a modal two-step wizard for one collection window: the first panel receives the window and
 * picks the categories to merge, and the second panel performs the merge. The window is only
 * stored by the constructor; go() builds and shows a new wizard on each call.
 */
package com.norridex.cumulus.ejp.mergecategories;

import com.norridex.common.utils.ui.swing.helper.BundleHelper;
import com.norridex.common.utils.ui.swing.helper.ComponentHelper;
import com.norridex.common.utils.ui.swing.wizards.WizardDialog;
import com.norridex.common.utils.ui.swing.wizards.WizardManager;
import com.norridex.cumulus.ejp.mergecategories.panels.MergeCategoriesPanel;
import com.norridex.cumulus.ejp.mergecategories.panels.SelectCategoriesToMerge;
import com.norridex.cumulus.ui.CollectionWindow;

import java.awt.Frame;

public class MergeCategories {

    /**
     * The bundle helper.
     */
    private static final BundleHelper bundleHelper = BundleHelper.getInstance(MergeCategories.class.getClassLoader());

    /**
     * The ID which store the ids of categories to merge
     */
    public static final String ID_TO_MERGE = "ID_TO_MERGE";


    /**
     * Set once by the constructor and handed only to the selection panel.
     */
    private CollectionWindow collectionWindow;

    public MergeCategories(CollectionWindow collectionWindow) {

        this.collectionWindow = collectionWindow;

    }


    public void go() {

        WizardManager w = new WizardManager();

        // The selection panel is added before the merge panel, which reads its pairs from the
        // wizard data under ID_TO_MERGE.
        w.add(new SelectCategoriesToMerge(w, collectionWindow));
        w.add(new MergeCategoriesPanel(w));


        // The dialog has no owner frame, and its title comes from the bundle key
        // dialog.title.label.
        WizardDialog d = new WizardDialog((Frame) null, true, bundleHelper.getStringFromBundle("dialog.title.label", false), w);

        // The size is set before centering, so the window is centered with its final 500 by 400
        // bounds.
        d.setSize(500, 400);
        ComponentHelper.centerWindow(d);
        d.setVisible(true);


    }

}
