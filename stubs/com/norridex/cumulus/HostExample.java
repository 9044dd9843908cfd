/*
 * Stand-in for the host application, which can't be had: the start. It does the host's part in
 * loading the plug-in and no more (see README).
 */
package com.norridex.cumulus;

import com.norridex.cumulus.ejp.EJPContext;
import com.norridex.cumulus.ejp.mergecategories.MergeCategoriesEJP;
import com.norridex.cumulus.ui.Application;
import com.norridex.cumulus.ui.CategoriesPane;
import com.norridex.cumulus.ui.CollectionWindow;
import com.norridex.cumulus.ui.MenuItem;

import java.io.BufferedReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Arguments: [catalog file [category IDs to select...]].
 */
public class HostExample {

    public static void main(String[] args) throws Exception {
        org.apache.log4j.BasicConfigurator.configure();
        Application application = Application.getInstance();
        MenuItem menuItem = new MenuItem(2011, true);
        application.getMenuBar().addMenuItem(menuItem);

        List<Catalog> catalogs = new ArrayList<Catalog>();
        if(args.length > 0) {
            try(BufferedReader in = Files.newBufferedReader(Paths.get(args[0]))) {
                catalogs = Catalog.read(in);
            }
            application.openCollectionWindow(catalogs);
        }

        MergeCategoriesEJP ejp = new MergeCategoriesEJP();
        ejp.initialize(new EJPContext());
        System.out.println("Loaded " + ejp.getName());

        CollectionWindow window = application.getCurrentCollectionWindow();
        if(window != null) {
            List<Integer> selected = new ArrayList<Integer>();
            for(int i = 1; i < args.length; i++) {
                selected.add(Integer.parseInt(args[i]));
            }
            ((CategoriesPane) window.getPane(CollectionWindow.PANE_ID_CATEGORIES)).selectCategories(selected);
        }

        System.out.println("Menu item 2011 enabled: " + menuItem.isEnabled());
        if(menuItem.isEnabled()) {
            menuItem.click();
        }

        for(Catalog catalog : catalogs) {
            for(RecordItem record : catalog.records) {
                System.out.println(catalog.getName() + ": " + record);
            }
        }
        System.exit(0);
    }
}
