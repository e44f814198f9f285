// Stand-in for Firebase's ComponentFactory (components internal): makes a component's instance from its dependencies.
package components;

public interface InstanceFactory {
    Object create(ComponentLookup lookup);
}
