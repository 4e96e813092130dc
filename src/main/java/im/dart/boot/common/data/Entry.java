/*
 * Immutable generic key-value pair: both fields are set in the constructor and are only read
 * afterwards.
 */
package im.dart.boot.common.data;

/**
 * 键值对
 */
public class Entry<K, V> {

	private final K key;
	private final V value;

	public Entry(K key, V value) {
		this.key = key;
		this.value = value;
	}

	public K getKey() {
		return key;
	}

	public V getValue() {
		return value;
	}

}
