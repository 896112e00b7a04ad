// Stand-in for the MVP framework's IRepositoryManager (library not served).
package me.jessyan.art.mvp;

public interface c_2 {
    /** The repository of this class, made with a public (c_2) constructor and kept for reuse. */
    <T> T a(Class<T> repository);

    /** The Retrofit service of this interface, kept for reuse. */
    <T> T b(Class<T> service);
}
