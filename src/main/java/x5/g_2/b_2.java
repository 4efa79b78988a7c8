package x5.g_2;

/** Unidentified second interface of ListAddCallback; none of its members is called. */
public interface b_2 {
}
