/*
 * Contract for producing a T, passing on reflective instantiation errors.
 */
package app.image.decode;

public interface Factory<T> {
    T make() throws IllegalAccessException, InstantiationException;
}
