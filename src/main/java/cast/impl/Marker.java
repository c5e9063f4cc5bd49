/*
 * Empty interface with no methods; implementing it only adds a type.
 */
package cast.impl;

public interface Marker {}
