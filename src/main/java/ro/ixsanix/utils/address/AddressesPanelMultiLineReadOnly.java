package ro.ixsanix.utils.address;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

import ro.ixsanix.utils.Client;
import ro.ixsanix.utils.gui.table.AbstractListPanel;

import unnamed.AddAddressListener;
import unnamed.AddressEntry;
import unnamed.AddressFilter;
import unnamed.AddressItem;
import unnamed.AddressDao;
import unnamed.AddressRowMapper;
import unnamed.AddressRowPopupListener;
import unnamed.ObjectTableModel;

/**
 * Panou cu adresele unui client, cate una pe linie; adresele marcate ca sterse nu sunt afisate.
 */
public class AddressesPanelMultiLineReadOnly extends AbstractListPanel {

    Vector<AddressItem> fromDB = new Vector<>(); // vectorul cu adresele din baza de date
    public Vector<AddressItem> added = new Vector<>(); // vectorul cu adresele introduse
    /**
     * Adrese vizibile in panel
     */
    public Vector<AddressItem> allVisible = new Vector<>(); // contine vizibile din added, fara cele marcate ca sterse + cele vizibile din db

    /**
     * Rebuilds allVisible in place rather than replacing it, because getRows hands out that same
     * vector. Database rows come first, then added ones, and deleted entries are skipped in both.
     */
    public final void refreshVisibleRows(){
        allVisible.clear();
        for (AddressItem ai:fromDB) {
            if(! ai.deleted)
                allVisible.add(ai);
        }
        for (AddressItem ai:added) {
            if(! ai.deleted)
                allVisible.add(ai);
        }

        refreshData();
    }

    @Override
    public final ObjectTableModel createTableModel(){
        tm= new ObjectTableModel(new String[]{"Adrese - dublu click pentru modificare"},new Class[]{String.class}, new AddressRowMapper());
        return tm;
    }

    @Override
    public final JPanel createBottomPanel(){
        JPanel p = new JPanel(new MigLayout("", "grow"));

        JButton addButton = new JButton("Adresa noua");
        addButton.addActionListener(new AddAddressListener(this));
        p.add(addButton, "grow,wrap");

        return p;
    }

    @Override
    public final Vector getRows() {
        return allVisible;
    }


    @Override
    public void doStuff() {
        setBorder(new TitledBorder("Adrese"));

        init();


        table.addMouseListener(new AddressRowPopupListener(this, this));
    }

    public final void loadAddresses(Client client) {
        // New vectors drop any added addresses not yet stored. A null client yields an empty list.
        fromDB = new Vector<AddressItem>();
        added = new Vector<AddressItem>();

        if (client != null) {
            fromDB = AddressDao.findByClient(client);
        }
        refreshVisibleRows();	// sa faca refresh la tabel!
    }

    /**
     * find addresses in row vector that verifies input filter
     * @param filter The filter used
     * @return collection of addresses that verifies filter
     */
    public final List<AddressEntry> filterAddresses(final AddressFilter filter) {

        // Unlike allVisible, this includes addresses marked deleted. Database rows come first,
        // then added ones.
        List<AddressEntry> filtered = new ArrayList<AddressEntry>();
        collectMatching(filter, fromDB, filtered);
        collectMatching(filter, added, filtered);
        return filtered;
    }
    private static void collectMatching(AddressFilter filter, List<AddressItem> source, List<AddressEntry> matches) {
        for (AddressItem addr : source) {
            if (filter.matches(addr)) {
                matches.add(addr);
            }
        }
    }


    public static void refreshVisible(AddressesPanelMultiLineReadOnly amrl) {
        amrl.refreshVisibleRows();
    }


    public static JTable getTable(AddressesPanelMultiLineReadOnly amrl) {
        return amrl.table;
    }
}
