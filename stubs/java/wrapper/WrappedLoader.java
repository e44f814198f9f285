// Stand-in for one of Glide's single-source model loaders (model internal): wraps the given source.
package wrapper;

import loader.DataLoader;

public final class WrappedLoader implements DataLoader {
    public final Object source;

    public WrappedLoader(Object source) {
        this.source = source;
    }
}
