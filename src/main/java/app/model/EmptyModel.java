/*
 * Declares a class holding no state and defining no methods of its own.
 */
package app.model;

public class EmptyModel {
}
