// Stand-in for the MVP framework's RepositoryManager (library not served): builds and caches repositories and Retrofit services.
package me.jessyan.art.mvp;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * Creates each repository through its public constructor that takes this manager, and each
 * Retrofit service once, then reuses them from maps that never evict.
 */
public class RepositoryManager implements c_2 {
    private final Retrofit mRetrofit;
    private final Map<Class<?>, Object> mRepositories = new HashMap<>();
    private final Map<Class<?>, Object> mServices = new HashMap<>();

    public RepositoryManager(Retrofit retrofit) {
        mRetrofit = retrofit;
    }

    @Override
    public synchronized <T> T a(Class<T> repository) {
        Object r = mRepositories.get(repository);
        if (r == null) {
            try {
                r = repository.getConstructor(c_2.class).newInstance(this);
            } catch (Exception e) {
                throw new IllegalStateException("cannot create repository " + repository.getName(), e);
            }
            mRepositories.put(repository, r);
        }
        return repository.cast(r);
    }

    @Override
    public synchronized <T> T b(Class<T> service) {
        Object s = mServices.get(service);
        if (s == null) {
            s = mRetrofit.create(service);
            mServices.put(service, s);
        }
        return service.cast(s);
    }
}
