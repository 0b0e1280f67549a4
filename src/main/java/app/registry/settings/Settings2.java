/*
 * Empty settings type that ManagerRegistry creates lazily and shares.
 */
package app.registry.settings;

public class Settings2 {
}
