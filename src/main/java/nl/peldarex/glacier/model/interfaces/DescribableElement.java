/*
 * Reads and writes a free-text description attached to an element.
 */
package nl.peldarex.glacier.model.interfaces;

public interface DescribableElement {
	public void setDescription(String description);
	
	public String getDescription();
}
