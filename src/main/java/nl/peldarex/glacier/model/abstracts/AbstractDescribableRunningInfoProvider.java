/*
 * Adds a mutable description to AbstractRunningInfoProvider, kept as in
 * AbstractDescribableElement: the constructor sets it, its getter and setter read and replace it,
 * and null is accepted.
 */
package nl.peldarex.glacier.model.abstracts;

import java.io.Serializable;

import nl.peldarex.glacier.model.interfaces.DescribableElement;

/**
 * Running info provider that also carries a description.
 */
public abstract class AbstractDescribableRunningInfoProvider extends AbstractRunningInfoProvider implements DescribableElement, Serializable {
	private String description;

	public AbstractDescribableRunningInfoProvider(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
