package util.function;

/**
 * Represents a supplier of results.
 *
 * @param <T>
 *   Type of results supplied by this supplier.
 */
public interface Supplier<T>
{
  /**
   * Gets a result.
   *
   * @return
   *   a result.
   */
  T get();
}
