// Stand-in for Firebase's ComponentContainer (components internal): hands out a dependency by its type.
package components;

public interface ComponentLookup {
    Object get(Class type);
}
