// Stand-in for Glide's FactoryPools.Factory (util internal): makes a new pooled object.
package loader;

public interface LoaderSource {
    Object create();
}
