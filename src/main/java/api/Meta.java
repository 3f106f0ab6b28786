package api;

/**
 * The "meta" block of a list response (paging figures). The app reads none of its values.
 */
public class Meta {
}
