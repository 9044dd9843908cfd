/*
 * Stand-in for the host application, which can't be had: a plain in-memory replacement.
 */
package com.norridex.cumulus;

import com.norridex.cumulus.constants.CategoryType;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A catalog: a category tree and records, held in memory.
 */
public class Catalog {

    private static int nextID = 1;

    private final int id = nextID++;

    private final String name;

    final CategoryItemCollection categories = new CategoryItemCollection(this);

    final List<RecordItem> records = new ArrayList<RecordItem>();

    private final Map<String, CategoryItem> categoryByID = new HashMap<String, CategoryItem>();

    Catalog(String name) {
        this.name = name;
    }

    public int getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Gets a new, empty collection of this catalog's records.
     */
    public RecordItemCollection newRecordItemCollection(boolean allFields) {
        return new RecordItemCollection(this);
    }

    /**
     * Reads catalogs from plain text, one entry a line, each after the catalog it belongs to:
     * <pre>
     * catalog &lt;name&gt;
     * category &lt;ID&gt; &lt;parent ID, or - for the catalog root&gt; &lt;CategoryType&gt; &lt;name&gt;
     * record &lt;name&gt; &lt;category IDs, comma-separated, or -&gt; [read-only]
     * </pre>
     * Blank lines and lines starting with # are skipped.
     */
    public static List<Catalog> read(BufferedReader in) throws IOException {
        List<Catalog> catalogs = new ArrayList<Catalog>();
        for(String line = in.readLine(); line != null; line = in.readLine()) {
            String[] f = line.trim().split("\\s+", 5);
            Catalog catalog = catalogs.isEmpty() ? null : catalogs.get(catalogs.size() - 1);
            if(f[0].isEmpty() || f[0].startsWith("#")) {
                continue;
            } else if(f[0].equals("catalog")) {
                catalogs.add(new Catalog(line.trim().substring(7).trim()));
            } else if(f[0].equals("category")) {
                CategoryItem parent = catalog.categoryByID.get(f[2]);
                CategoryItem item = new CategoryItem(Integer.parseInt(f[1]), f[4], CategoryType.valueOf(f[3]), parent, catalog.categories);
                catalog.categoryByID.put(f[1], item);
                if(parent == null) {
                    catalog.categories.root = item;
                }
            } else if(f[0].equals("record")) {
                RecordItem record = new RecordItem(f[1], f.length > 3 && f[3].equals("read-only"));
                for(String categoryID : f[2].split(",")) {
                    if(!categoryID.equals("-")) {
                        record.categoryIDs.add(Integer.parseInt(categoryID));
                    }
                }
                catalog.records.add(record);
            } else {
                throw new IOException("Unknown line: " + line);
            }
        }
        return catalogs;
    }
}
