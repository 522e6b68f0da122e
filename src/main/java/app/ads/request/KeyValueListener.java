package app.ads.request;

/**
 * Interface for receiving key-value pairs.
 */
public interface KeyValueListener {

  /**
   * Called with the key and value.
   *
   * @param key the key
   * @param value the value
   */
  void onKeyValue(String key, String value);
}
