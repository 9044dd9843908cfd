package com.norridex.cumulus.ejp.mergecategories.panels;

import com.norridex.common.utils.concurrency.SwingWorker;
import com.norridex.common.utils.log.Logging;
import com.norridex.common.utils.ui.swing.helper.ComponentHelper;
import com.norridex.common.utils.ui.swing.wizards.WizardManager;
import com.norridex.cumulus.CategoryItem;
import com.norridex.cumulus.CumulusException;
import com.norridex.cumulus.GUID;
import com.norridex.cumulus.Item;
import com.norridex.cumulus.RecordItem;
import com.norridex.cumulus.RecordItemCollection;
import com.norridex.cumulus.constants.CombineMode;
import com.norridex.cumulus.constants.FindFlag;
import com.norridex.cumulus.ejp.mergecategories.MergeCategories;
import com.norridex.cumulus.fieldvalue.CategoriesFieldValue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import org.apache.log4j.Logger;

/**
 * Last wizard step. A background worker merges each selected pair of category trees while messages
 * and a progress bar show what happened. Next closes the dialog, Previous is always disabled, and
 * Cancel is enabled only while working.
 */
public class MergeCategoriesPanel extends DefaultWizardPanel {

    /**
     * The logger
     */
    private static final Logger log = Logging.getLogger(MergeCategoriesPanel.class);

    /**
     * The gui
     */
    private JList list;

    /**
     * The wizard manager
     */
    private WizardManager wizardManager;

    /**
     * Indicates that the job is still working
     */
    private boolean working = true;

    /**
     * The model for the list
     */
    private MyListModel dataModel;

    /**
     * The progressbar
     */
    private JProgressBar progressBar;

    /**
     * Indicates that the user cancelled the job
     */
    private volatile boolean cancel = false;

    /**
     * Creates the panel for the given wizard manager.
     */
    public MergeCategoriesPanel(WizardManager manager) {

        super();

        this.wizardManager = manager;

        initComponents();


    }


    public void initComponents() {

        setLayout(new BorderLayout());

        JPanel content = new JPanel(new GridBagLayout());

        dataModel = new MyListModel();

        // Placeholder shown until the worker appends its first message below it.
        dataModel.add(bundleHelper.getStringFromBundle("dowork.pleasewait.label"));

        list = new JList(dataModel);
        list.setCellRenderer(new ListCellRenderer());
        // The list only displays messages and is not meant for selection.
        list.setEnabled(false);

        content.add(new JScrollPane(list), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0, 0));

        progressBar = new JProgressBar();
        progressBar.setStringPainted(true);

        content.add(progressBar, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0));

        add(content, BorderLayout.CENTER);

    }


    /**
     * Returns <code>true</code> if the active wizard allows the
     * next panel to be shown. If <code>false</code> ist returned,
     * The "Next" button is disabled.
     *
     * @return <code>true</code> if the active wizard allows the
     *         next panel to be shown
     */
    public boolean allowNext() {
        // working is cleared only in the worker's finished(), so Close becomes available only
        // after the whole run.
        return !working;
    }

    /**
     * Returns <code>true</code> if the active wizard allows the
     * previous  panel to be shown. If <code>false</code> ist returned,
     * The "Prev" button is disabled.
     *
     * @return <code>true</code> if the active wizard allows the
     *         previous panel to be shown
     */
    public boolean allowPrevious() {
        return false;
    }

    /**
     * Returns <code>true</code> if the active wizard allows the
     * currently shown panel to be canceled. If <code>false</code> ist returned,
     * The "Cancel" button is disabled.
     *
     * @return <code>true</code> if the active wizard allows the
     *         currently shown panel to be canceled
     */
    public boolean allowCancel() {
        // Cancel is the opposite of allowNext: it is available only while working is true.
        return working;
    }

    /**
     * Returns an action to be executed when the "Cancel" button is pressed.
     * A Swing <code>Action</code> is returned, for convenience. If <code>null</code>
     * is returned, nothing happens when the cancel button is pressed.
     *
     * @return an action to be executed when the "Cancel" button is pressed.
     *         Return <code>null</code> if nothing should happen.
     */
    public Action getCancelAction() {

        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {

                // The stopping message is appended first, so it is queued before the dialog goes
                // away.
                appendMessage(bundleHelper.getStringFromBundle("message.stopping.label"));

                // In the background this sets cancel, waits half a second (an interrupt just ends
                // the wait early), and then hides and disposes the dialog.
                SwingWorker sw = new SwingWorker() {
                    public Object construct() {
                        cancel = true;
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                        }
                        return null;
                    }

                    public void finished() {
                        wizardManager.getWizardDialog().setVisible(false);
                        wizardManager.getWizardDialog().dispose();
                    }
                };

                sw.start();


            }
        };
    }

    /**
     * Returns the text of the "Next" button, which closes the wizard in this last step.
     *
     * @return the text of the "Next" button
     */
    @Override
    public String getNextButtonLabel() {
        return bundleHelper.getStringFromBundle("defaults.close");
    }

    /**
     * Returns an action to be executed when the "Next" button is pressed.
     * It closes and disposes the wizard dialog.
     *
     * @return AbstractAction an action to be executed when the "Next" button is pressed.
     */
    public Action getNextAction() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // Hiding the modal dialog lets setVisible in MergeCategories.go return.
                wizardManager.getWizardDialog().setVisible(false);
                wizardManager.getWizardDialog().dispose();
            }
        };
    }

    /**
     * Returns the text of the description at the top of the dialog.
     *
     * @return the text of the description at the top of the dialog
     */
    public String getTitleDescription() {
        return bundleHelper.getStringFromBundle("dowork.title.description.label");
    }

    /**
     * Returns the text of the heading at the top of the dialog.
     *
     * @return the text of the heading at the top of the dialog
     */
    public String getTitleHeader() {
        return bundleHelper.getStringFromBundle("dowork.title.header.label");
    }


    /**
     * Receives the current wizard data from other panels in
     * the wizard and starts merging the selected categories.
     *
     * @param wizardManager the manager responsible for this wizard
     * @param data          the current wizard data
     */
    public void initData(final WizardManager wizardManager, final Map data) {

        // working is reset each time the panel is entered, so the button states follow this run.
        working = true;
        SwingWorker swingWorker = new SwingWorker() {
            public Object construct() {

                // Each key is the "win" wrapper and its value the "mac" wrapper it is merged with.
                // Every entry is one top-level pair.
                Map<CategoryWrapper, CategoryWrapper> toMerge = (Map<CategoryWrapper, CategoryWrapper>) data.get(MergeCategories.ID_TO_MERGE);

                // The maximum starts at the number of pairs. merge and writeCategoryIntoRecord
                // then raise it by the child and record counts as they find them.
                progressBar.setMaximum(toMerge.size());

                for(Map.Entry<CategoryWrapper, CategoryWrapper> entry : toMerge.entrySet()) {

                    // A cancel stops the run before the next pair.
                    if(cancel) {
                        break;
                    }

                    CategoryWrapper winWrapper = entry.getKey();
                    CategoryWrapper macWrapper = entry.getValue();

                    // A failing pair is logged and reported, and the loop goes on with the next
                    // pair. The bar is not advanced for the failed pair.
                    try {
                        merge(winWrapper, macWrapper);
                        progressBar.setValue(progressBar.getValue() + 1);
                    } catch(CumulusException e) {
                        log.error(e.getMessage(), e);

                        JOptionPane.showMessageDialog(wizardManager.getWizardDialog(), bundleHelper.getStringFromBundle("message.work.error", false, new Object[]{e.getMessage()}));
                    }

                }

                if(cancel) {
                    appendMessage(bundleHelper.getStringFromBundle("message.stopped.label"));
                }

                return null;
            }

            // Always appends the done message and clears working before the manager is
            // revalidated.
            public void finished() {
                appendMessage(bundleHelper.getStringFromBundle("message.work.done"));
                working = false;
                wizardManager.revalidate();
            }
        };
        swingWorker.start();

    }

    /**
     * Merges two category trees.
     *
     * @param winWrapper The "main" wrapped category item.
     * @param macWrapper The "collection" wrapped category item
     * @throws CumulusException If something goes wrong.
     */
    private void merge(CategoryWrapper winWrapper, CategoryWrapper macWrapper) throws CumulusException {

        CategoryItem winCat = winWrapper.getCategoryItem();
        CategoryItem macCat = macWrapper.getCategoryItem();

        RecordItemCollection winRecordItemCollection = winCat.getCategoryItemCollection().getCatalog().newRecordItemCollection(false);

        Set<Integer> winCategoryIDsToFind = new HashSet<Integer>(1);
        winCategoryIDsToFind.add(winCat.getID());

        winRecordItemCollection.find(winCategoryIDsToFind, EnumSet.of(FindFlag.SEARCH_CATEGORIES_EXACT), CombineMode.FIND_NEW);

        RecordItemCollection macRecordItemCollection = macCat.getCategoryItemCollection().getCatalog().newRecordItemCollection(false);

        Set<Integer> macCategoryIDsToFind = new HashSet<Integer>(1);
        macCategoryIDsToFind.add(macCat.getID());

        macRecordItemCollection.find(macCategoryIDsToFind, EnumSet.of(FindFlag.SEARCH_CATEGORIES_EXACT), CombineMode.FIND_NEW);

        // Both finds run before either write. Otherwise the second find would also return records
        // that the first write has just tagged.
        writeCategoryIntoRecord(winRecordItemCollection, macCat.getID());
        writeCategoryIntoRecord(macRecordItemCollection, winCat.getID());

        Collection<CategoryWrapper> winChilds = winWrapper.getChildren().values();
        Map<String, CategoryWrapper> macChilds = macWrapper.getChildren();

        appendMessage(bundleHelper.getStringFromBundle("message.work.message.success", false, new Object[]{winWrapper.getFullPath(), macWrapper.getFullPath()}));

        List<CategoryWrapper> macChildsScanned = new ArrayList<CategoryWrapper>();
        // Each win child adds one step, and that step is taken whether or not a match is found.
        progressBar.setMaximum(progressBar.getMaximum() + winChilds.size());

        for(CategoryWrapper winChild : winChilds) {

            // Children are paired purely by name, because the mac children map is keyed by name.
            CategoryWrapper macChild = macChilds.get(winChild.getCategoryItem().getStringValue(GUID.UID_CAT_NAME));

            if(macChild != null) {
                merge(winChild, macChild);
                // Kept so that the loop below can report mac children that have no win
                // counterpart.
                macChildsScanned.add(macChild);
            } else {
                appendMessage(bundleHelper.getStringFromBundle("message.work.message.nomaccat", false, new Object[]{winChild.getFullPath()}));
            }

            progressBar.setValue(progressBar.getValue() + 1);

        }

        // Mac-only children are reported but never merged. contains() compares by item ID through
        // equals.
        for(CategoryWrapper macChild : macChilds.values()) {
            if(!macChildsScanned.contains(macChild)) {
                appendMessage(bundleHelper.getStringFromBundle("message.work.message.nowincat", false, new Object[]{macChild.getFullPath()}));
            }
        }


    }

    /**
     * Writes a new category id into a record.
     *
     * @param records The records.
     * @param id      The id which has to be inserted.
     */
    private void writeCategoryIntoRecord(RecordItemCollection records, int id) {

        // Limits the fields loaded for these records to the categories field, which is the only
        // one read and written here.
        records.updateWantedFields(new GUID[]{GUID.UID_REC_CATEGORIES});

        // Every record adds one step, and the step is taken whether or not its save succeeds.
        progressBar.setMaximum(progressBar.getMaximum() + records.getItemCount());

        for(Item item : records) {

            RecordItem r = (RecordItem) item;

            CategoriesFieldValue categoriesValue = r.getCategoriesValue();
            // The ID is added to the existing categories value and written back, so the record
            // keeps its other categories.
            categoriesValue.addID(id);
            r.setCategoriesValue(categoriesValue);

            // A failed save is reported as a missing permission and logged. The remaining records
            // are still processed.
            try {
                r.save();
            } catch(CumulusException e) {
                appendMessage(bundleHelper.getStringFromBundle("error.nopermission"));
                log.error(e.getMessage(), e);
            }

            progressBar.setValue(progressBar.getValue() + 1);

        }
    }

    /**
     * Callers include the background worker, so the list update is handed to ComponentHelper to
     * run later on the event dispatch thread.
     */
    private void appendMessage(final String message) {

        ComponentHelper.invokeLaterOnEventDispatchThread(new Runnable() {
            public void run() {
                dataModel.add(message);

                // Scrolls to the newly added last row so the latest message stays visible.
                list.scrollRectToVisible(list.getCellBounds(dataModel.size() - 1, dataModel.size() - 1));

            }
        });
    }

    /**
     * Requests the wizard data to be stored in this panel. Nothing is stored here.
     *
     * @param data the current data for this wizard
     */
    public void store(Map data) {

    }

    /**
     * List model holding the progress messages.
     */
    private static class MyListModel extends DefaultListModel {

        public MyListModel() {

        }


        /**
         * Narrows addElement to String messages.
         */
        public void add(String string) {
            super.addElement(string);
        }
    }

    /**
     * Renders the progress messages of the list.
     */
    private class ListCellRenderer extends DefaultListCellRenderer {

        public ListCellRenderer() {

        }


        /**
         * Return a JLabel containing the icon or string value for the cell.
         *
         * @param list
         * @param value
         * @param index
         * @param isSelected
         * @param cellHasFocus
         * @return the list cell renderer
         */
        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

            setComponentOrientation(list.getComponentOrientation());

            if(isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }

            // Icons are shown without text. Any other value is shown through toString, and null as
            // empty text.
            if(value instanceof Icon) {
                setIcon((Icon) value);
                setText("");
            } else {
                setIcon(null);
                setText((value == null) ? "" : value.toString());
            }

            setFont(list.getFont());

            // The focus border is shown only on the cell that has focus; all other cells get the
            // plain no-focus border.
            setBorder((cellHasFocus) ? UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder);

            return this;
        }


    }
}
