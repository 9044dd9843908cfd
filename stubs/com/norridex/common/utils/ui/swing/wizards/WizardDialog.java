/*
 * Stand-in for the maker's shared library, which can't be had: the dialog that shows a wizard.
 */
package com.norridex.common.utils.ui.swing.wizards;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows the panel of a {@link WizardManager} under its header and description, above the
 * Previous, Next and Cancel buttons. The first panel is entered when the dialog opens.
 */
public class WizardDialog extends JDialog {

    private final JLabel header = new JLabel();

    private final JLabel description = new JLabel();

    private final JPanel panelHolder = new JPanel(new BorderLayout());

    private final JButton previous = new JButton();

    private final JButton next = new JButton();

    private final JButton cancel = new JButton();

    public WizardDialog(Frame owner, boolean modal, String title, final WizardManager manager) {
        super(owner, title, modal);
        manager.setWizardDialog(this);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        header.setFont(header.getFont().deriveFont(Font.BOLD));
        JPanel top = new JPanel(new GridLayout(2, 1));
        top.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        top.add(header);
        top.add(description);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(previous);
        buttons.add(next);
        buttons.add(cancel);
        previous.addActionListener(e -> manager.previous());
        next.addActionListener(manager::next);
        cancel.addActionListener(manager::cancel);

        add(top, BorderLayout.NORTH);
        add(panelHolder, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);

        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                manager.enter(0);
            }
        });
    }

    void showPanel(WizardPanel panel) {
        panelHolder.removeAll();
        panelHolder.add(panel, BorderLayout.CENTER);
        panelHolder.revalidate();
        panelHolder.repaint();
    }

    void update(WizardPanel panel) {
        header.setText(panel.getTitleHeader());
        description.setText(panel.getTitleDescription());
        previous.setText(panel.getPreviousButtonLabel());
        previous.setEnabled(panel.allowPrevious());
        next.setText(panel.getNextButtonLabel());
        next.setEnabled(panel.allowNext());
        cancel.setText(panel.getCancelButtonLabel());
        cancel.setEnabled(panel.allowCancel());
    }
}
