package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

/**
 * Используем этот класс для определения ТипОценщика, который может
 * по времени отображать значения из класса Matrix.
 */
public class MatrixEvaluator implements TypeEvaluator<Matrix> {

    public final Matrix resultMatrix = new Matrix(); // Хранит результат интерполяции.
    public final float[] startValues = new float[9];
    public final float[] endValues = new float[9];
    // Создаем массивы для хранения значений начала и конца, полученных в результате ее оценки,
    // по мере нашей работы. 9 - это количество элементов в матрице.
    // Каждое из этих значений инициализируется значением "0".

    @Override
    public Matrix evaluate(float fraction, Matrix startValue, Matrix endValue) {

        // Смотрим на полученные в аргументах объекты начальной и конечной матрицы и получаем значения каждой в виде массивов:
        startValue.getValues(startValues);
        endValue.getValues(endValues);

        // Цель следующего цикла состоит в том, чтобы выбрать все 9 значений из массивов startValues и endValues и
        // поместить промежуточное значение с учетом доли в соответствующую позицию в массиве endValues.
        // Это будет наш новый set для матрицы.
        for (int i = 0; i < 9; i++) {
            float diff = endValues[i] - startValues[i];
            // Находим разницу между двумя ячейками в массивах.
            endValues[i] = startValues[i] + (diff * fraction);
            // Вычисляем значение средней ячейки, добавляя только часть разницы к ячейке начального массива,
            // а затем помещаем его в соответствующую ячейку массива endValues.
        }

        // Заполняем значение resultMatrix и возвращаем его.
        resultMatrix.setValues(endValues);

        return resultMatrix;
    }
}
