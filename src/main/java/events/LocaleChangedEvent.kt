package events

/**
 * Posted after the customer's language preference changed.
 */
class LocaleChangedEvent
