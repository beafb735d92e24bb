/*
 * Holds one mutable description for model elements such as User: the constructor sets it, and the
 * getter and setter read and replace it.
 */
package nl.peldarex.glacier.model.abstracts;

import java.io.Serializable;

import nl.peldarex.glacier.model.interfaces.DescribableElement;

/**
 * Base for elements that only carry a description.
 */
public abstract class AbstractDescribableElement implements DescribableElement, Serializable {
	private String description;

	public AbstractDescribableElement(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
