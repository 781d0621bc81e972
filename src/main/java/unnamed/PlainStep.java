/*
 * A BaseStep subclass that adds nothing, built only through the parent's no-argument constructor.
 */
package unnamed;

public class PlainStep extends BaseStep {

	public PlainStep() {
		super();
	}

}
