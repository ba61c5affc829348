/*
 * Six license attribute constants; valueOf needs each exact lowercase name.
 */
package unnamed;

public enum LicenseAttribute{data_expirare,hdd_id,main_version,name,tip_aplicatie,sequence}
