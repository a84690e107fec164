/*
 * Supplies ModalView instances to the injection framework. Each get call asks the config, inflater
 * and message providers for their current values and constructs a new ModalView from them. The raw
 * InstanceProvider type means callers receive a plain Object and must cast it.
 */
package app.modal;

import android.view.LayoutInflater;

import app.display.ViewConfig;
import app.inject.InstanceProvider;
import app.model.InAppMessage;

public final class ModalViewFactory implements InstanceProvider {
    public final InstanceProvider<ViewConfig> configProvider;
    public final InstanceProvider<LayoutInflater> inflaterProvider;
    public final InstanceProvider<InAppMessage> messageProvider;

    @Override
    public Object get() {
        ViewConfig viewConfig = this.configProvider.get();
        LayoutInflater layoutInflater = this.inflaterProvider.get();
        InAppMessage message = this.messageProvider.get();
        return new ModalView(viewConfig, layoutInflater, message);
    }

    public ModalViewFactory(InstanceProvider<ViewConfig> configProvider,
            InstanceProvider<LayoutInflater> inflaterProvider, InstanceProvider<InAppMessage> messageProvider) {
        this.configProvider = configProvider;
        this.inflaterProvider = inflaterProvider;
        this.messageProvider = messageProvider;
    }
}
