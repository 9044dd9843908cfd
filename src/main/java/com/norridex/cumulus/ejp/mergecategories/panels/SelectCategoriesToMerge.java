/*
 * Scans the categories of the selected master tab and lets the user choose Windows categories to
 * merge with Mac categories of the same name, as one wizard page. A background worker walks every
 * catalog's tree, indexing Windows-directory categories by level and Mac-directory categories by
 * name. It then asks the user about each candidate pair and records each accepted pair in toMerge,
 * flagging both sides so neither is offered again. When the worker finishes, the page either
 * cancels the wizard or lists the chosen pairs and enables Next. store then hands toMerge to the
 * shared wizard data.
 */
package com.norridex.cumulus.ejp.mergecategories.panels;

import com.norridex.common.utils.concurrency.SwingWorker;
import com.norridex.common.utils.ui.swing.wizards.WizardManager;
import com.norridex.cumulus.CategoryItem;
import com.norridex.cumulus.CategoryItemCollection;
import com.norridex.cumulus.GUID;
import com.norridex.cumulus.MultiCategoryItemCollection;
import com.norridex.cumulus.constants.CategoryType;
import com.norridex.cumulus.ejp.mergecategories.MergeCategories;
import com.norridex.cumulus.ui.CategoriesPane;
import com.norridex.cumulus.ui.CollectionWindow;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class SelectCategoriesToMerge extends DefaultWizardPanel {

	private WizardManager wizardManager;
	/**
	 * Stays true until the worker's finished step has shown a non-empty result, and allowNext
	 * returns its negation, so Next stays disabled throughout the scan.
	 */
	private boolean scanning = true;
	private JPanel content;
	private String oldVaultServerName = null;
	/**
	 * Set by the worker when the user answers Cancel. Every loop level checks it so no further
	 * questions are asked, and finished checks it to run the wizard's cancel action.
	 */
	private boolean cancel = false;
	private CategoriesPane categoriesPane;

//-----------------------------------------------------------------------------------------------------------------------

	public SelectCategoriesToMerge(WizardManager wizardManager, CollectionWindow collectionWindow) {
		// The selected master tab is read later, when the worker runs, so the scan covers
		// whichever tab is selected at that moment.
		this.categoriesPane = (CategoriesPane) collectionWindow.getPane(CollectionWindow.PANE_ID_CATEGORIES);
		this.wizardManager = wizardManager;
		initComponents();
	}

//-----------------------------------------------------------------------------------------------------------------------
	
	public void initComponents() {
		setLayout(new BorderLayout());
		setOpaque(true);
		setBackground(Color.red);
		
		// Holds only the waiting label at first; finished clears it and puts the result list in
		// its place.
		content = new JPanel(new GridBagLayout());					
		content.add(new JLabel(bundleHelper.getStringFromBundle("scanningformergeablecategories.pleasewait.label")),
				new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0, 0));

		add(content, BorderLayout.CENTER);
	}

	public boolean allowNext() {
		return !scanning;
	}

	public boolean allowPrevious() {
		return false;
	}
	
	public String getNextButtonLabel() {
		return bundleHelper.getStringFromBundle("defaults.start");
	}	
	
	public String getTitleDescription() {
		return bundleHelper.getStringFromBundle("selectcategoriestomerge.title.description.label");
	}

	public String getTitleHeader() {
		return bundleHelper.getStringFromBundle("selectcategoriestomerge.title.header.label");
	}

	/**
	 * Maps each Windows wrapper to its chosen Mac wrapper. Both wrappers are flagged when a pair
	 * is added, so a wrapper appears in at most one pair.
	 */
	@SuppressWarnings("unchecked")
	private Map<CategoryWrapper, CategoryWrapper> toMerge = new HashMap<CategoryWrapper, CategoryWrapper>();
	
	public void initData(final WizardManager wizardManager, Map data) {
		// The worker is started only while oldVaultServerName is null.
		if (oldVaultServerName == null) {
			SwingWorker swingWorker = new SwingWorker() {				
				public Object construct() {				
					
					MultiCategoryItemCollection multiCategoryItemCollection = categoriesPane.getMultiCategoryItemCollection(categoriesPane.getSelectedMasterCategoryTab());					
					List <Integer> catalogIDs = multiCategoryItemCollection.getCatalogIDs();
					
					for (Integer catalogID : catalogIDs) {
											
						CategoryItemCollection categoryItemCollection = multiCategoryItemCollection.getCategoryItemCollection(catalogID);
						String catalogName = categoryItemCollection.getCatalog().getName();
						
						CatalogContainer catalogContainer = new CatalogContainer(categoryItemCollection);
						// Fills the container's Windows level index and Mac name index for this
						// catalog before any question is asked.
						scanCategories(categoryItemCollection.getCategoryTreeCatalogRootCategory(), catalogContainer);
						
						// Categories are collected now. Compare the windows cats against their mac counterparts and ask user
						// if they want to merge the cats.
						Map<Integer, List<CategoryWrapper>> wl = catalogContainer.getWinLvlToCat();
						Map<String, Set<CategoryWrapper>> ml = catalogContainer.getMacNameToCat();
						
						Iterator <List<CategoryWrapper>> it = wl.values().iterator();
						while (it.hasNext() && !cancel) {
							List<CategoryWrapper> catsOfLvl = it.next();
							Iterator <CategoryWrapper> winCatIterator = catsOfLvl.iterator();
							while (winCatIterator.hasNext() && !cancel) {
								CategoryWrapper winCat = winCatIterator.next();
								// A Windows category already paired earlier is skipped without a
								// lookup.
								if (!winCat.isFoundForMerge()) {
									String winName = winCat.getCategoryItem().getStringValue(GUID.UID_CAT_NAME);
									// Only Mac categories whose name value equals the Windows name
									// are candidates. Their set is ordered shallowest first, so
									// for a Windows "Photos" with Mac candidates at levels 2 and
									// 4, the level-2 one is asked about first.
									Set <CategoryWrapper> macCats = ml.get(winName);
									if (macCats != null) {
										String fullWinCatName = winCat.getFullPath();
										for (CategoryWrapper macCat  : macCats) {
											// Rechecking winCat's flag inside the loop stops
											// further questions for this Windows category once the
											// user has accepted one candidate.
											if (!cancel && !winCat.isFoundForMerge() && !macCat.isFoundForMerge()) {
												String fullMacPath = macCat.getFullPath();
												// The question is asked on the event dispatch thread, which then brings the
												// wizard dialog back in front; this worker waits for the answer.
												final int[] answer = {JOptionPane.CLOSED_OPTION};
												final String question = bundleHelper.getStringFromBundle("selectcategoriestomerge.showquestion.label", false, fullWinCatName, fullMacPath, catalogName);
												try {
													// invokeAndWait blocks the worker until the dialog
													// returns. Its checked interruption and invocation
													// exceptions are wrapped in an
													// IllegalStateException, which ends the scan.
													SwingUtilities.invokeAndWait(new Runnable() {
														public void run() {
															answer[0] = JOptionPane.showConfirmDialog(wizardManager.getWizardDialog(), question);
															wizardManager.getWizardDialog().toFront();
														}
													});
												} catch (Exception e) {
													throw new IllegalStateException(e);
												}
												int i = answer[0];
												// After No, both categories stay unflagged, so the
												// Windows category is still offered against the next
												// Mac candidate and the Mac one against later
												// Windows categories.
												if (i == JOptionPane.YES_OPTION) {
													toMerge.put(winCat, macCat);
													winCat.setFoundForMerge(true);
													macCat.setFoundForMerge(true);
												} else if (i == JOptionPane.CANCEL_OPTION) {
													cancel = true;
												}
											}
										}							
									}							
								}
							}
						}
					}
					return null;
				}
				
				public void finished() {	
					if (cancel) {
						wizardManager.getDefaultCancelAction().actionPerformed(null);
					}
					else {
						content.removeAll();
						// With no pairs chosen, the user is told and the wizard is cancelled. The
						// return leaves scanning true, so Next never becomes enabled.
						if (toMerge.isEmpty()) {
							JOptionPane.showMessageDialog(
									wizardManager.getWizardDialog(),
									bundleHelper.getStringFromBundle("selectcategoriestomerge.notcategoriestomerge.label"));					
							wizardManager.getDefaultCancelAction().actionPerformed(null);			
							return;
						}
						
						// An HTML label is used for the summary. The wrapper objects themselves
						// are passed as format arguments, one bundle line per pair.
						StringBuilder sb = new StringBuilder("<html>");
						sb.append(bundleHelper.getStringFromBundle("selectcategoriestomerge.display.prefix.label"));
						for (Map.Entry<CategoryWrapper, CategoryWrapper> entry : toMerge.entrySet()) {
							sb.append(bundleHelper.getStringFromBundle("selectcategoriestomerge.display.merge.label", false, entry.getKey(), entry.getValue()));
						}
						sb.append("</html>");
						
						JLabel label = new JLabel(sb.toString());
						
						JPanel labelPanel = new JPanel(new GridBagLayout());
						labelPanel.add(label, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));					
						
						JScrollPane scroller = new JScrollPane(labelPanel);
						scroller.setBorder(null);
						content.add(scroller,
								new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
	
						content.revalidate();				
												
						// Cleared only after the result is in place; wizardManager.revalidate
						// follows so the wizard can pick up the new allowNext result.
						scanning = false;
						wizardManager.revalidate();
					}
				}
			};
			swingWorker.start();
		}
	}
	
	/**
	 * The switch tests the parent's type, not the child's. For example, if the root holds a
	 * WINDOWS_DIRECTORY category X, recursion reaches X, and each child of X then starts a Windows
	 * buildCatTree. Children of categories of any other type are neither recursed into nor
	 * indexed.
	 */
	private void scanCategories(CategoryItem category, CatalogContainer catalogContainer) {
				    	
    	CategoryItem childCategoryItem = category.getFirstChildCategoryItem();
    	while (childCategoryItem != null) {
    		CategoryType categoryType = category.getType();
			switch (categoryType) {
		        case WINDOWS_DIRECTORY :
		        case MAC_DIRECTORY :  	
		        	buildCatTree(childCategoryItem, categoryType, catalogContainer);
		        	break;
		            
		        case CATALOG_ROOT:
					// drop through...
		        case NORMAL:
		        case MASTER :
		        	scanCategories(childCategoryItem, catalogContainer);				        			        	
			        break;   
			        
		    	default:
			}					
    		childCategoryItem = childCategoryItem.getNextSiblingCategoryItem();
    	}
	}	

	/**
	 * Registers the category in the index for its branch type and returns a wrapper tree. Mac
	 * entries go into a name-keyed sorted set, and Windows entries are appended to a level-keyed
	 * list in visiting order.
	 */
	private CategoryWrapper buildCatTree(CategoryItem category, CategoryType cattype, CatalogContainer catalogContainer) {
		CategoryWrapper categoryWrapper = new CategoryWrapper(category);
	   	Integer lvl = category.getLevel();
    	String name = category.getStringValue(GUID.UID_CAT_NAME);
    	if (cattype == CategoryType.MAC_DIRECTORY) {
			Map <String, Set <CategoryWrapper>> nameToCat = catalogContainer.getMacNameToCat();
			Set <CategoryWrapper> categoryWrappers = nameToCat.get(name);
			if (categoryWrappers == null) {
				// Mac candidates with the same name are kept ordered by level, shallowest first,
				// and by ID within a level.
				categoryWrappers = new TreeSet <CategoryWrapper>(new Comparator<CategoryWrapper>() {
					@Override
					public int compare(CategoryWrapper o1, CategoryWrapper o2) {
						// Sorts by level, then by ID. Because TreeSet treats a zero result as a
						// duplicate, two wrappers with equal level and ID are stored only once.
						int level = o1.getCategoryItem().getLevel() - o2.getCategoryItem().getLevel();
						return level != 0 ? level : o1.getCategoryItem().getID() - o2.getCategoryItem().getID();
					}
				});
				nameToCat.put(name, categoryWrappers);
			}
			categoryWrappers.add(categoryWrapper);				
		}
		else if (cattype == CategoryType.WINDOWS_DIRECTORY) {
			Map <Integer, List <CategoryWrapper>> lvlToCat = catalogContainer.getWinLvlToCat();
			List <CategoryWrapper> categoryWrappers = lvlToCat.get(lvl);
			if (categoryWrappers == null) {
				categoryWrappers = new ArrayList<CategoryWrapper>();
				lvlToCat.put(lvl, categoryWrappers);
			}
			categoryWrappers.add(categoryWrapper);				
		}
		
		CategoryItem childCategoryItem = category.getFirstChildCategoryItem();
    	while (childCategoryItem != null) {    	
    		// Only children of the same branch type are indexed and attached, so a Mac-directory
    		// child under a Windows branch is left out of both indexes here.
    		if (childCategoryItem.getType() == cattype) {
    			categoryWrapper.addChild(buildCatTree(childCategoryItem, cattype, catalogContainer));    			
    		}
    		childCategoryItem = childCategoryItem.getNextSiblingCategoryItem(); 	    		
    	}
    	return categoryWrapper;
	}

	public void store(Map data) {
		// Later panels read the selection from the shared data map under ID_TO_MERGE.
		data.put(MergeCategories.ID_TO_MERGE, toMerge);
	}	
}
