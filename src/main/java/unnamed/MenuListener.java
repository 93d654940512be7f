package unnamed;

/**
 * Receives the MenuItem the user chose, by FIRE or by a tap on the item.
 */
public interface MenuListener {
	public void activateItem(MenuItem item);

}
