package app.autosignin.adapter

/**
 * What a list adapter hands its view holders to report clicks; each holder checks for the
 * listener kind it can use.
 */
interface ItemListener
