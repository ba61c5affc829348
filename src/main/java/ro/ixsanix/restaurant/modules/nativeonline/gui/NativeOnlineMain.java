/*
 * Swing panel for the native online module. doStuff adds a prefix to the main window title and
 * subscribes this panel to the manager's MESSAGE events. It then lays out a scrollable text area
 * above two buttons, "Reincarca produse" and "Restart com", and each button's listener receives
 * this panel. The static getMessages gives those listeners access to the private text area.
 */
package ro.ixsanix.restaurant.modules.nativeonline.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import unnamed.NativeOnlineManager;
import unnamed.ReloadProductsListener;
import unnamed.RestartComListener;
import unnamed.NativeOnlineMessageListener;
import unnamed.PanelInitializer;
import unnamed.BasePanel;
import unnamed.MainWindow;

public class NativeOnlineMain extends BasePanel implements PanelInitializer {

    private JTextArea messages;
    private JButton reloadProduse;
    private JButton restartCom;

    /**
     * Set by the nativeonline module's start. With the default empty value the title becomes " = "
     * followed by the old title.
     */
    public static String windowTitlePrefix = "";

    /**
     * {@inheritDoc}
     */
    @Override
    public void doStuff() {
        final String title = MainWindow.instance.getTitle();
        // For example, prefix "ttyS0" and title "X" give "ttyS0 = X". Each call prepends again, so
        // calling doStuff twice doubles the prefix.
        MainWindow.instance.setTitle(windowTitlePrefix +  " = " + title );

        NativeOnlineManager.getInstance().addObjectListener(new NativeOnlineMessageListener(this), NativeOnlineManager.MESSAGE);

        this.setLayout(new GridBagLayout());
        final GridBagConstraints gc = new GridBagConstraints();
        gc.fill = GridBagConstraints.BOTH;
        gc.anchor = GridBagConstraints.CENTER;
        gc.insets = new Insets(2, 2, 2, 2);
        gc.weightx = 1;
        gc.weighty = 1;
        gc.gridx = 0;
        gc.gridy = 0;
        // The text area spans both columns of row 0 and takes all the vertical growth.
        gc.gridwidth = 2;

        messages = new JTextArea(20, 120);

        this.add(new JScrollPane(messages), gc);

        // The button row gets no extra height, and each button takes one column of the next row.
        gc.weighty = 0;

        gc.gridwidth = 1;
        gc.gridy++;
        gc.gridx = 0;


        reloadProduse = new JButton("Reincarca produse");
        reloadProduse.addActionListener(new ReloadProductsListener(this));
        this.add(reloadProduse, gc);

        gc.gridx++;

        restartCom = new JButton("Restart com");
        restartCom.addActionListener(new RestartComListener(this));
        this.add(restartCom, gc);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onClose() {
    }

    /**
     * @return the messages of the given panel
     */
    public static JTextArea getMessages(NativeOnlineMain main) {
        // Null until doStuff has created the text area.
        return main.messages;
    }
}
