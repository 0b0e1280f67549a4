package privilege;

/**
 * Told which privilege of the grid was tapped.
 */
public interface OnPrivilegeClickListener {
    void onPrivilegeClick(PrivilegeItem item);
}
