package unnamed;

public final class StringWriteAction
  implements WriteAction {
  public final String text;

  public StringWriteAction(String text) {
    this.text = text;
  }

  @Override
  public final void write(EventWriter eventWriter) {
    eventWriter.writeText(this.text);
  }
}
