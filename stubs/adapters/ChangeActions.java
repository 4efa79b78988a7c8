// Stand-in for DBFlow's BaseModel.Action names (DBFlow is not served by any registry).
package adapters;

public final class ChangeActions {

    private static final String[] NAMES = {"SAVE", "INSERT", "UPDATE", "DELETE", "CHANGE"};

    /** 1 to 5 give SAVE, INSERT, UPDATE, DELETE, CHANGE; other values null. */
    public static String nameOf(int action) {
        return action >= 1 && action <= NAMES.length ? NAMES[action - 1] : null;
    }
}
