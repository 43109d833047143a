package app.sheet;

/** Base class for {@link SheetCallback} implementations. */
public abstract class SheetCallbackBase implements SheetCallback {}
