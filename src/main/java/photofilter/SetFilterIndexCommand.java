package photofilter;

import lib.image.processing.view.PhotoProcessingView;

import task.Task;

/**
 * Stores the index now and applies it to the view only when execute runs.
 */
public class SetFilterIndexCommand implements Task {

	private PhotoProcessingView photoView;
	private int filterIndex;

	public SetFilterIndexCommand(PhotoProcessingView photoView, int filterIndex) {
		this.photoView = photoView;
		this.filterIndex = filterIndex;
	}
	
	@Override
	public void execute() {
		photoView.setImageFilterTypeIndex(filterIndex);
	}
}
