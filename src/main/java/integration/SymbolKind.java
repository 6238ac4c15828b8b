/*
 * Names build property keys and icon names; ordinals index delimiter tables.
 */
package integration;

public enum SymbolKind {
	planet,
	sign,
	house,
	aspect;
}
