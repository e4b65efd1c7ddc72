package unnamed;

/**
 * Settings handed to an order list's adapter; the order list uses the defaults.
 */
public final class AdapterConfig {
}
