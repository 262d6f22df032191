package chip.cpu.sys.model;

/**
 * The icon, title and description of one permission row.
 */
public class PermissionData {

    public int iconRes;
    public String title;
    public String desc;

    public PermissionData(int iconRes, String title, String desc) {
        this.iconRes = iconRes;
        this.title = title;
        this.desc = desc;
    }
}
