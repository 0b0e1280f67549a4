/*
 * Empty type used as the value type in ManagerRegistry's manager map.
 */
package app.registry;

public class RegistryEntry {
}
