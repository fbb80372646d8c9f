/*
 * Declares a class that carries no fields and adds no behaviour.
 */
package app.model;

public class StubModel {
}
