/*
 * Marker interface that extends TransformFunction without declaring any methods of its own.
 */
package unnamed;

public interface Transformer extends TransformFunction {}
