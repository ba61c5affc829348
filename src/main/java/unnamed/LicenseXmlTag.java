/*
 * Six constants; name() returns each mixed-case spelling exactly as shown.
 */
package unnamed;

public enum LicenseXmlTag{Licenta_App,Licenta_Module,Licenta_Attr_Comune,Tipuri_Licente,DateContact,Node_ID}
