package viewsupport;

/** A view's property animator (ViewCompat keeps one per view). */
public final class ViewPropertyHolder {
}
