package privilege;

/**
 * One privilege shown in the privilege grid: its icon and its name.
 */
public class PrivilegeItem {
    public int iconResId;
    public String name;
}
