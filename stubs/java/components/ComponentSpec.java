// Stand-in for Firebase's Component (components internal): a component and the factory that makes it.
package components;

public final class ComponentSpec {
    public final InstanceFactory factory;

    public ComponentSpec(InstanceFactory factory) {
        this.factory = factory;
    }
}
