/*
 * Implements ObjectFactory2 by ignoring both arguments and returning a new ObjectResult on every
 * call.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

//对象工厂默认实现，直接返回默认对象
public class DefaultFactory implements ObjectFactory2 {

    @Nullable
    @Override
    public Object create(@NonNull PipelineConfig config, @NonNull RenderProps containerProps) {
        return new ObjectResult();
    }
}
