/*
 * Drives both wizard steps through a click on item 2011, with the yes, no and cancel answers to
 * the pair questions given from the test thread. Each test loads the plug-in, opens the catalogs
 * with category 11 selected and clicks in a background thread that ends when the wizard or message
 * closes. The results are read back as records found by category ID and as the entries of step 2's
 * message list.
 */
package com.norridex.cumulus.ejp.mergecategories;

import static com.norridex.cumulus.ejp.mergecategories.Driver.answer;
import static com.norridex.cumulus.ejp.mergecategories.Driver.application;
import static com.norridex.cumulus.ejp.mergecategories.Driver.button;
import static javax.swing.JOptionPane.CANCEL_OPTION;
import static javax.swing.JOptionPane.NO_OPTION;
import static javax.swing.JOptionPane.OK_OPTION;
import static javax.swing.JOptionPane.YES_OPTION;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norridex.cumulus.Catalog;
import com.norridex.cumulus.ejp.mergecategories.panels.MergeCategoriesPanel;
import com.norridex.cumulus.ui.CollectionWindow;
import com.norridex.cumulus.ui.MenuItem;

import java.awt.Dimension;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The two wizard steps, opened by a click on item 2011, with the dialogs answered from the test.
 */
class MergeCategoriesWizardTest {

    /**
     * Two parallel trees: Windows under C: (10) and Mac under HD (20), with Projects as 11 and 21
     * and Alpha as 12 and 22. Beta is only on the Windows side and Gamma only on the Mac side. The
     * record mac-locked sits on 22 and is read-only.
     */
    private static final String[] PHOTOS = {
            "catalog Photos",
            "category 1 - CATALOG_ROOT Photos",
            "category 2 1 MASTER $Categories",
            "category 10 2 WINDOWS_DIRECTORY C:",
            "category 11 10 WINDOWS_DIRECTORY Projects",
            "category 12 11 WINDOWS_DIRECTORY Alpha",
            "category 13 11 WINDOWS_DIRECTORY Beta",
            "category 14 10 WINDOWS_DIRECTORY Scans",
            "category 20 2 MAC_DIRECTORY HD",
            "category 21 20 MAC_DIRECTORY Projects",
            "category 22 21 MAC_DIRECTORY Alpha",
            "category 23 21 MAC_DIRECTORY Gamma",
            "category 24 20 MAC_DIRECTORY Scans",
            "category 25 24 MAC_DIRECTORY Projects",
            "record win 11",
            "record mac 21",
            "record win-alpha 12",
            "record mac-alpha 22",
            "record mac-locked 22 read-only",
            "record win-scan 14"};

    private MenuItem item;

    private CollectionWindow window;

    /**
     * Every test goes through open, so item and window are both set before this runs.
     */
    @AfterEach
    void closeHost() {
        application.getMenuBar().removeMenuItem(item);
        application.closeCollectionWindow(window);
    }

    private Thread open(List<Catalog> catalogs) {
        item = Driver.load();
        window = application.openCollectionWindow(catalogs);
        // Selecting C:/Projects gives the categories pane a selection, which enables item 2011
        // before it is clicked.
        Driver.pane(window).selectCategories(List.of(11));
        return Driver.click(item);
    }

    @Test
    void step1AsksForEachPairAndKeepsTheChosen() throws Exception {
        Thread click = open(Driver.read(PHOTOS));

        // The first question pairs the two Projects trees. Answering yes keeps that pair.
        assertEquals("Merge the Windows category\n$Categories/C:/Projects\nwith the Mac category\n$Categories/HD/Projects\nin the catalog Photos?", answer(YES_OPTION));
        // The second question concerns C:/Scans. Answering no leaves Projects as the only pair, as
        // the summary below shows.
        assertTrue(answer(NO_OPTION).contains("$Categories/C:/Scans"));
        JDialog wizard = (JDialog) SwingUtilities.getWindowAncestor(button("Start"));
        assertEquals("Merge Categories", wizard.getTitle());
        assertEquals(new Dimension(500, 400), wizard.getSize());
        String summary = Driver.find(JLabel.class, l -> l.getText().startsWith("<html>")).getText();
        assertEquals("<html><b>These categories will be merged:</b><br><br>$Categories/C:/Projects with $Categories/HD/Projects</html>", summary);
        // Previous is disabled on the first step.
        assertFalse(Driver.find(JButton.class, b -> b.getText().equals("Previous")).isEnabled());
        Driver.press(button("Cancel"));
        Driver.assertClosed(click);

        click = open(Driver.read(PHOTOS));
        // Cancelling the first question ends the click, and no wizard is left open.
        answer(CANCEL_OPTION);
        Driver.assertClosed(click);
    }

    @Test
    void step2TagsRecordsOfBothSidesDownThroughChildren() throws Exception {
        List<Catalog> catalogs = Driver.read(PHOTOS);
        Thread click = open(catalogs);
        answer(YES_OPTION);
        answer(NO_OPTION);
        Driver.press(button("Start"));
        // Waiting for Close to be enabled also waits for the merge to end. The empty event-queue
        // call in button lets the queued messages land before the list is read.
        JButton close = button("Close");

        Catalog photos = catalogs.get(0);
        // Records on either side of the merged pair now carry both IDs: win had only 11 and mac
        // only 21.
        assertEquals(List.of("win [11, 21]", "mac [11, 21]"), Driver.records(photos, 11));
        assertEquals(List.of("win-alpha [12, 22]", "mac-alpha [12, 22]"), Driver.records(photos, 12));
        // Tagging goes down to the children: Alpha 12 and 22 are merged too. The read-only
        // mac-locked keeps only 22, which gives the permission message below.
        assertEquals(List.of("win-alpha [12, 22]", "mac-alpha [12, 22]", "mac-locked [22] read-only"), Driver.records(photos, 22));
        DefaultListModel<?> list = (DefaultListModel<?>) Driver.find(JList.class, l -> true).getModel();
        List<String> messages = List.of(
                "No Mac category for $Categories/C:/Projects/Beta",
                "No Windows category for $Categories/HD/Projects/Gamma",
                "A record could not be saved: you have no permission to change it.",
                "Done.");
        for(String message : messages) {
            assertTrue(list.contains(message), message);
        }
        assertFalse(Driver.find(JButton.class, b -> b.getText().equals("Cancel")).isEnabled());
        Driver.press(close);
        Driver.assertClosed(click);
    }

    @Test
    void cancelInStep2StopsBeforeTheNextPair() throws Exception {
        List<Catalog> catalogs = Driver.read(PHOTOS);
        Thread click = open(catalogs);
        answer(YES_OPTION);
        // Both pairs are kept, so there is a second pair left to stop before.
        answer(YES_OPTION);
        // The user presses Cancel while the merge of the first pair reports the read-only record.
        AppenderSkeleton pressCancel = new AppenderSkeleton() {
            // Log4j calls this on the thread that logs, here the merge itself. Cancel is pressed
            // through the event queue while the first pair is still running.
            protected void append(LoggingEvent event) {
                try {
                    Driver.press(button("Cancel"));
                    click.join(5000);
                } catch(Exception e) {
                    throw new IllegalStateException(e);
                }
            }

            // append formats nothing, so no layout is needed.
            public boolean requiresLayout() {
                return false;
            }

            public void close() {
            }
        };
        // Log4j loggers are global by name, so the appender is removed again once the run has
        // ended.
        Logger.getLogger(MergeCategoriesPanel.class).addAppender(pressCancel);
        Driver.press(button("Start"));
        DefaultListModel<?> list = (DefaultListModel<?>) Driver.find(JList.class, l -> true).getModel();
        // Polls every 20 ms, for at most 500 tries, until the run reports Done.
        Driver.await(() -> list.contains("Done.") ? list : null);
        Logger.getLogger(MergeCategoriesPanel.class).removeAppender(pressCancel);

        Driver.assertClosed(click);
        assertTrue(list.contains("Stopped."));
        assertEquals(List.of("win [11, 21]", "mac [11, 21]"), Driver.records(catalogs.get(0), 11));
        // win-scan still carries only 14, so the second pair, Scans, was never merged.
        assertEquals(List.of("win-scan [14]"), Driver.records(catalogs.get(0), 14));
    }

    @Test
    void scanPairsSameTypeTreesWithinOneCatalogAndOffersEveryMacCandidate() throws Exception {
        // Catalog One holds a Mac-typed B under the Windows A, and three Mac A categories at
        // different depths. Catalog Two holds a Windows C that only catalog One's Mac C could
        // match.
        Thread click = open(Driver.read(
                "catalog One",
                "category 1 - CATALOG_ROOT One",
                "category 2 1 MASTER $Categories",
                "category 10 2 WINDOWS_DIRECTORY C:",
                "category 11 10 WINDOWS_DIRECTORY A",
                "category 12 11 MAC_DIRECTORY B",
                "category 13 10 WINDOWS_DIRECTORY B",
                "category 20 2 MAC_DIRECTORY HD",
                "category 21 20 MAC_DIRECTORY A",
                "category 22 20 MAC_DIRECTORY X",
                "category 23 22 MAC_DIRECTORY A",
                "category 24 20 MAC_DIRECTORY Y",
                "category 25 24 MAC_DIRECTORY A",
                "category 26 20 MAC_DIRECTORY C",
                "category 27 20 MAC_DIRECTORY B",
                "catalog Two",
                "category 1 - CATALOG_ROOT Two",
                "category 2 1 MASTER $Categories",
                "category 30 2 WINDOWS_DIRECTORY D:",
                "category 31 30 WINDOWS_DIRECTORY C"));

        // The trailing newline keeps a path from matching as the prefix of a longer one. The
        // Windows A is offered each Mac A in turn, nested ones included.
        assertTrue(answer(NO_OPTION).contains("$Categories/C:/A\nwith the Mac category\n$Categories/HD/A\n"));
        assertTrue(answer(NO_OPTION).contains("$Categories/C:/A\nwith the Mac category\n$Categories/HD/X/A\n"));
        assertTrue(answer(NO_OPTION).contains("$Categories/C:/A\nwith the Mac category\n$Categories/HD/Y/A\n"));
        assertTrue(answer(NO_OPTION).contains("$Categories/C:/B\nwith the Mac category\n$Categories/HD/B\n"));
        // Exactly four questions come: none for the Mac B under a Windows category, and none
        // across catalogs. After four noes, only this message is left.
        assertEquals("No categories were chosen to merge.", answer(OK_OPTION));
        Driver.assertClosed(click);
    }
}
