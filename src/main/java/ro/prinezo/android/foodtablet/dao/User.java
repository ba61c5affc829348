/*
 * A serializable ORMLite entity for table user whose only field is its generated id.
 */
package ro.prinezo.android.foodtablet.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "user")
public class User implements java.io.Serializable {

    @DatabaseField(generatedId = true, unique = true)
    private Integer id;

    public User() {
    }
}
