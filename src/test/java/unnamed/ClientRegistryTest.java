/*
 * Checks clients that ClientRegistry loads from rows inserted straight into clients and the tables
 * linked to it. It covers the contact text each kind of client builds and the problem list of a
 * company with empty fields. It also checks that a round trip through AppUtils.gson gives back the
 * same JSON. Each test deletes what it inserted in a finally block, and insert and exec are also
 * used by ClientAddressesTest.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import ro.ixsanix.clienti.ClientPersFizica;
import ro.ixsanix.clienti.ClientPersJuridica;

/** Clients loaded by ClientRegistry from rows of the clients table: contact sheet, problems, JSON. */
class ClientRegistryTest {

	/**
	 * " returning id" is appended, so the SQL must be a single insert without its own returning
	 * clause; the insert is committed and the new id returned.
	 */
	static int insert(String sql) throws SQLException {
		PreparedStatement st = DbSession.getInstance().getConnection().prepareStatement(sql + " returning id");
		ResultSet rs = st.executeQuery();
		rs.next();
		int id = rs.getInt(1);
		st.close();
		DbSession.getInstance().commit();
		return id;
	}

	/**
	 * Every statement is committed on its own.
	 */
	static void exec(String sql) throws SQLException {
		DbSession.getInstance().getConnection().prepareStatement(sql).executeUpdate();
		DbSession.getInstance().commit();
	}

	@Test
	void companySheetAndProblems() throws SQLException {
		int agent = insert("insert into agents (name) values ('Agent CRT')");
		int group = insert("insert into client_groups (name) values ('Grup CRT')");
		// One company fills every field the contact text and the problem checks read, and the
		// other has only its name.
		int full = insert("insert into clients (persoana_juridica, company_name, cui, bank_iban, id_agent, persoana_contact, telefon_mobil, "
				+ "fax, email, alias, city, adrese) values (true, 'Firma CRT', 'RO77', 'RO49X', " + agent + ", 'Dan', '0722', '0264', 'f@x.ro', "
				+ "'F', 'Cluj', 'Str. A 1|Str. B 2')");
		int bare = insert("insert into clients (persoana_juridica, company_name) values (true, 'Goala CRT')");
		exec("insert into client_group_members (id_client, id_group) values (" + full + ", " + group + ")");
		try {
			ClientPersJuridica c = (ClientPersJuridica) ClientRegistry.getInstance().getClientById(full);
			// Each part is preceded by the separator. The addresses column holds "Str. A 1|Str. B
			// 2", which comes out as is and is followed by ",Cluj".
			assertEquals("|Societate: Firma CRT|Alias: F|CUI: RO77 |RO49X |Agent: Agent CRT|Grupuri: Grup CRT|Persoana contact: Dan"
					+ "|Mobil: 0722|Fax: 0264|Email: f@x.ro|Adresa: Str. A 1|Str. B 2,Cluj", c.getDateContact("|"));
			// A fully filled company has no problems and gives the empty string.
			assertEquals("", c.getProblems());
			// Each empty field adds its own "NO … !!" entry, in a fixed order.
			assertEquals("NO Alias !!NO CUI/J !!NO BANK/IBAN !!NO AGENT !!NO Group !!NO Persoana contact !!NO Mobil !!NO Fax !!NO Email !!",
					ClientRegistry.getInstance().getClientById(bare).getProblems());
			String json = AppUtils.gson.toJson(c);
			// Serialising, parsing and serialising again must give the same text.
			assertEquals(json, AppUtils.gson.toJson(AppUtils.gson.fromJson(json, ClientPersJuridica.class)));
			assertTrue(json.contains("\"cui\":\"RO77\"") && json.contains("\"city\":\"Cluj\""));
		} finally {
			ClientRegistry.getInstance().deleteClient(full);
			ClientRegistry.getInstance().deleteClient(bare);
			exec("delete from agents where id = " + agent);
			exec("delete from client_groups where id = " + group);
		}
	}

	@Test
	void personFieldsAndJson() throws SQLException {
		int id = insert("insert into clients (firstname, lastname, telefon_fix, telefon_mobil, email, city, adrese, observatii, cetatenie) "
				+ "values ('Ana', 'CRT', '0264', '0744', 'a@x.ro', 'Iasi', 'Str. C 3', 'fidela', 'romana')");
		try {
			ClientPersFizica p = (ClientPersFizica) ClientRegistry.getInstance().getClientById(id);
			assertEquals("|Fix: 0264|Mobil: 0744|Email: a@x.ro|Adresa: Str. C 3,Iasi", p.getDateContact("|"));
			assertEquals("fidela", p.getObservatii());
			// Lower case, last name first: "crt ana".
			assertEquals("crt ana", p.getFullNameLowerCase());

			String json = AppUtils.gson.toJson(p);
			ClientPersFizica back = AppUtils.gson.fromJson(json, ClientPersFizica.class);
			assertEquals(json, AppUtils.gson.toJson(back));
			assertEquals(Arrays.asList("Str. C 3"), back.getAdrese());
			assertEquals("romana", back.getCetatenie());
			// After the round trip the two clients are equal. Changing idBuletin then keeps the
			// hash code, so hashCode does not depend on that field.
			assertEquals(p, back);
			back.setIdBuletin(p.getIdBuletin() + 1);
			assertEquals(p.hashCode(), back.hashCode());
			assertTrue(json.contains("\"email\":\"a@x.ro\""));
		} finally {
			ClientRegistry.getInstance().deleteClient(id);
		}
	}
}
